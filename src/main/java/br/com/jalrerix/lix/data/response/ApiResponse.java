package br.com.jalrerix.lix.data.response;

/**
 * Error body returned by the API, e.g. {"statusCode":"401","message":"..."}.
 */
public class ApiResponse {

    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
