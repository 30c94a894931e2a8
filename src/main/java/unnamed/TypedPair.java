/*
 * Mutable public holder pairing a RequestOptions HTTP method with a content type.
 */
package unnamed;

public class TypedPair {
    public RequestOptions.HttpMethod firstType;
    public RequestOptions.ContentType secondType;

    public TypedPair(RequestOptions.HttpMethod httpMethod, RequestOptions.ContentType contentType) {
        this.firstType = httpMethod;
        this.secondType = contentType;
    }
}
