/*
 * Checks two map helpers without a network. UrlTileProvider reads a tile through a URL with its
 * own handler, whose stream records when it is closed. GroundOverlayWrapper equality follows the
 * wrapped delegate, built here as a dynamic proxy.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps2d.model.Tile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GroundOverlayWrapper;
import unnamed.IGroundOverlayDelegate;
import unnamed.UrlTileProvider;

/** The map parts: a tile is read from its URL and the stream closed; overlays compare by their delegates. */
@RunWith(RobolectricTestRunner.class)
public class CommonMapTest {

    @Test
    public void tileStreamIsClosedAfterReading() throws Exception {
        // A one-element array lets the anonymous stream report the close back to the test.
        boolean[] closed = new boolean[1];
        InputStream image = new ByteArrayInputStream(new byte[]{1, 2, 3}) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // The URL's own handler opens no connection; getInputStream hands back the tracked stream.
        URL url = new URL(null, "tile:/1/2/3", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return new URLConnection(u) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        return image;
                    }
                };
            }
        });
        // getTileUrl ignores x, y and zoom and always returns the fixed URL, so getTile(1, 2, 3)
        // reads the same three bytes.
        Tile tile = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                return url;
            }
        }.getTile(1, 2, 3);
        // Three bytes are written into the stream, so the tile must hold three bytes of data.
        assertEquals(3, tile.data.length);
        assertTrue(closed[0]);
    }

    @Test
    public void overlaysCompareByTheirDelegates() {
        // Two separate proxies, so equalsRemote is true only between a delegate and itself.
        IGroundOverlayDelegate one = overlay(), two = overlay();
        assertEquals(new GroundOverlayWrapper(one), new GroundOverlayWrapper(one));
        assertNotEquals(new GroundOverlayWrapper(one), new GroundOverlayWrapper(two));
    }

    /** The map's overlay: the same overlay answers equalsRemote with true. */
    private static IGroundOverlayDelegate overlay() {
        // The handler makes equalsRemote compare identity with its argument and hashCode return
        // the identity hash; every other call returns null.
        return (IGroundOverlayDelegate) Proxy.newProxyInstance(CommonMapTest.class.getClassLoader(),
                new Class<?>[]{IGroundOverlayDelegate.class},
                (self, method, args) -> method.getName().equals("equalsRemote") ? self == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(self) : null);
    }
}
