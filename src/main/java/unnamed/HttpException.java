package unnamed;

import com.amap.api.maps2d.AMapException;

/**
 * A failed request of HttpRequestTask, with the map SDK's error text.
 */
public class HttpException extends AMapException {

    public HttpException(String errorMessage) {
        super(errorMessage);
    }
}
