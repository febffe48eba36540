package api;

import util.ViewHelper;

/**
 * The server's addresses. The caller hands in the base (a hidden placeholder in this code) and
 * appends the file name to the builder returned.
 */
public class ApiServer {
    public static StringBuilder getResumePhotoUrl(String baseUrl) {
        return ViewHelper.buildHeader(baseUrl);
    }
}
