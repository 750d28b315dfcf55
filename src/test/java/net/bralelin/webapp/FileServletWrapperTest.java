/*
 * Tests FileServletWrapper against a temporary folder used as the mock context's resource base. A
 * GET of an existing file must return its bytes with type text/plain, and a HEAD must report
 * length 5 with an empty body. A GET of a name never written must return 404.
 */
package net.bralelin.webapp;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class FileServletWrapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void servesFiles() throws Exception {
        Files.write(folder.newFile("a.txt").toPath(), "hello".getBytes());
        FileServletWrapper wrapper = new FileServletWrapper();
        // The "file:" prefix points the mock context's resource base at the temporary folder, so
        // request paths resolve inside it.
        wrapper.init(new MockServletContext("file:" + folder.getRoot()));
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setPathInfo("/a.txt");
        MockHttpServletResponse response = new MockHttpServletResponse();
        wrapper.doGet(request, response);
        assertEquals("hello", response.getContentAsString());
        assertEquals("text/plain", response.getContentType());
        response = new MockHttpServletResponse();
        wrapper.doHead(request, response);
        // 5 is the byte length of "hello", and HEAD carries that length with no body.
        assertEquals(5, response.getContentLength());
        assertEquals("", response.getContentAsString());
        // b.txt was never created in the folder, so this GET must take the not-found branch.
        request.setPathInfo("/b.txt");
        response = new MockHttpServletResponse();
        wrapper.doGet(request, response);
        assertEquals(404, response.getStatus());
    }

}
