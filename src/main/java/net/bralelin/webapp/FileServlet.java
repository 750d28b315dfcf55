/*
 * Serves files from a directory under the web application root, resolved once in init from the
 * basePath init parameter. GET maps the request path info onto that directory and streams the file
 * with a MIME type and length. HEAD reuses the GET logic through the servlet base class.
 */
package net.bralelin.webapp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileServlet extends HttpServlet {

    private File basePath;

    public void init() {
        basePath = new File(getServletContext().getRealPath(getInitParameter("basePath")));
    }

    protected void doHead(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // HttpServlet.doHead runs doGet against a response that discards the body, so the headers
        // match GET.
        super.doHead(request, response);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String name = request.getPathInfo();
        // A null path info falls back to the base directory itself, which fails isFile and yields
        // 404, while "/a.txt" resolves to basePath/a.txt.
        File file = new File(basePath, name != null ? name : "");
        if (file.isFile()) {
            // The type is looked up from the request path's extension, and unknown extensions fall
            // back to a generic binary type.
            String contentType = getServletContext().getMimeType(name);
            response.setContentType(contentType != null ? contentType : "application/octet-stream");
            response.setContentLengthLong(file.length());
            Files.copy(file.toPath(), response.getOutputStream());
        } else {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

}
