package unnamed;

/**
 * The request kinds that TypedPair pairs: the HTTP method and the body's content type.
 */
public final class RequestOptions {

    public enum HttpMethod { GET, POST }

    public enum ContentType { FORM, JSON }
}
