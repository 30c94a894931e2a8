package unnamed;

/**
 * The Retrofit services, made by RetrofitClient.
 */
public class ApiManager {

    public static RetrofitClient getInstance() {
        return RetrofitClient.getInstance();
    }
}
