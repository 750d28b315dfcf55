/*
 * Adapts a FileServlet so it can be driven without a servlet container. The constructor creates
 * the servlet. init must be called with a ServletContext before doHead or doGet, which only
 * forward to it. init hands the servlet a built-in ServletConfig whose single init parameter,
 * basePath, is the empty string.
 */
package net.bralelin.webapp;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileServletWrapper {

    private FileServlet fileServlet = null;

    public FileServletWrapper() {
        fileServlet = new FileServlet();
    }

    public void init(final ServletContext servletContext) throws ServletException {
        fileServlet.init(new ServletConfig() {
            public String getServletName() {
                return "Wrapped File Servlet";
            }
            public ServletContext getServletContext() {
                return servletContext;
            }
            public Enumeration<String> getInitParameterNames() {
                String[] parameterNames = { "basePath" };
                return makeEnumeration(parameterNames);
            }
            // Answers "basePath" with the empty string and every other name with null; a null name
            // throws NullPointerException from equals.
            public String getInitParameter(String parameter) {
                if (parameter.equals("basePath")) {
                    return "";
                } else {
                    return null;
                }
            }
        });
    }

    public void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        fileServlet.doHead(request, response);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        fileServlet.doGet(request, response);
    }

    private Enumeration<String> makeEnumeration(final Object array) {
        return new Enumeration<String>() {
            // The length is read once when the enumeration is built, and cursor starts at zero and
            // advances with each nextElement, so for the one-element names array hasMoreElements
            // is true once, then false.
            int size = Array.getLength(array);
            int cursor;
            public boolean hasMoreElements() {
                return cursor < size;
            }
            @Override
            public String nextElement() {
                return (String) Array.get(array, cursor++);
            }
        };
    }

}
