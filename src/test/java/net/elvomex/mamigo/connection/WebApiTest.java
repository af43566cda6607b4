/*
 * Has Retrofit build, without sending, the request of each method declared on ConnectWebService,
 * and checks that each URL starts with fleet.url() followed by api_v.
 */
package net.elvomex.mamigo.connection;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.elvomex.mamigo.AppTest;

import org.junit.Test;

import okhttp3.Request;
import retrofit2.Call;

/** Retrofit builds the request of every ConnectWebService method. */
public class WebApiTest extends AppTest {

    @Test
    public void everyEndpointBuildsItsRequest() throws Exception {
        ConnectWebService service = ConnectWebService.retrofit.create(ConnectWebService.class);
        for (Method method : ConnectWebService.class.getDeclaredMethods()) {
            Object[] values = new Object[method.getParameterCount()];
            // Every argument is the string "1", so invoke throws if a parameter type cannot take a
            // String.
            Arrays.fill(values, "1");
            Request request = ((Call<?>) method.invoke(service, values)).request();
            assertTrue(method.getName(), request.url().toString().startsWith(fleet.url() + "api_v"));
        }
    }
}
