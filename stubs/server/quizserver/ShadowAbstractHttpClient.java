/*
 * Host behaviour for Robolectric (stubs/server): on Android the platform's DefaultHttpClient takes
 * the JVM's proxy settings, which httpclient 4.5 does not. Routing every client through
 * ProxySelector.getDefault() lets the start and the tests point the app at QuizServer with
 * http.proxyHost and http.proxyPort. Registered in robolectric.properties.
 */
package quizserver;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.ProxySelector;

@Implements(AbstractHttpClient.class)
public class ShadowAbstractHttpClient {
    @RealObject
    private AbstractHttpClient client;

    /**
     * httpclient's own method returns a DefaultHttpRoutePlanner over this same scheme registry, so
     * only the proxy lookup differs here.
     */
    @Implementation
    protected HttpRoutePlanner createHttpRoutePlanner() {
        return new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(),
                ProxySelector.getDefault());
    }
}
