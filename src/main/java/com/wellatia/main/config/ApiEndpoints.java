package com.wellatia.main.config;

/**
 * Server paths and the selected server. The default selection takes its base URL from the system
 * property "wellatia.baseUrl"; without it, the backend stand-in on this machine
 * (stubs/backend, port 8089) answers. Any other selection is a host name from the server switcher.
 */
public class ApiEndpoints {
    public static final String BASE_URL_PROPERTY = "wellatia.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";
    private static final String DEFAULT_SELECTION = "local";

    public static String selection = DEFAULT_SELECTION;
    public static String environment = DEFAULT_SELECTION;
    public static String baseUrl = configuredBaseUrl();

    // Paths the ApiRequest calls use; ApiService holds the others.
    public static final String login = "/api/mp/login";
    public static final String LOOKUP_QRCODE = "/api/sp/lookupQRCode";
    public static final String FIND_MATCHES = "/api/sp/findMatches";
    public static final String postCanvas = "/api/sp/postCanvas";
    public static final String postQuestionUrl = "/api/sp/msg";
    public static final String ANNOTATIONS_URL = "/api/sp/getAnnotations";

    public static String getDefaultSelection() {
        return DEFAULT_SELECTION;
    }

    /**
     * The default (or an empty) selection reads the setting again, so a changed property takes
     * effect on the next call; a host name selects that host over https.
     */
    public static void setSelection(String selection) {
        if (selection == null || selection.trim().isEmpty() || DEFAULT_SELECTION.equals(selection)) {
            ApiEndpoints.selection = DEFAULT_SELECTION;
            environment = DEFAULT_SELECTION;
            baseUrl = configuredBaseUrl();
        } else {
            ApiEndpoints.selection = selection.trim();
            environment = ApiEndpoints.selection;
            baseUrl = withSlash("https://" + ApiEndpoints.selection);
        }
    }

    private static String configuredBaseUrl() {
        return withSlash(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL).trim());
    }

    // Retrofit needs a base URL that ends in "/".
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
