/*
 * Checks that a ScannerPlatformModel call goes through the app's real request stack to a local
 * BackendServer and carries the right headers, form fields and query string, both before and after
 * a login token is set. setUp points Address.HOST at the server and makes the Rx io and
 * main-thread schedulers run inline, so blockingFirst returns only after the server has recorded
 * the request. tearDown undoes both and clears the static token.
 */
package com.talrivel.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.model.ScannerPlatformModel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** A Model call goes through the real RetrofitUtil and its interceptor to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the one it got, so HOST can
        // only be set after the server is built.
        server = new BackendServer(0, new File("stubs/server/data"));
        Address.HOST = server.url();
        // Trampoline runs the work on the calling thread, so the test gets its answer without a
        // running main looper or an io thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting gives later tests in the same JVM their normal schedulers back.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        // The token is static, so the value set partway through the test would otherwise leak into
        // the next test.
        DemoApplication.userLoginToken = "";
    }

    @Test
    public void tenantRequestCarriesShopVersionAndTokenOnceLoggedIn() {
        // shopKey is static state that is read as the request is built; it is checked below as the
        // sinkey header.
        DemoApplication.shopKey = "demo-shop-key";
        ScannerPlatformModel model = new ScannerPlatformModel();

        BottomNavigationEntity entity = model.getBottomNavigation("key", "sign", "1").blockingFirst();
        assertTrue(entity.isSuccess());
        assertEquals("INDEX", entity.getEntity().getContentMap().get(0).getSite());
        // requests() keeps arrival order, so index 0 is the getAppFloor call.
        BackendServer.Request request = server.requests().get(0);
        assertEquals("api/index/getAppFloor", request.path);
        assertEquals("demo-shop-key", request.headers.get("sinkey"));
        assertEquals("android.public.version_1.0.0", request.headers.get("version"));
        assertEquals("sign", request.form.get("sign"));
        // With no token set, no query string is added at all: null, not an empty string.
        assertNull(request.query);

        // The token is set after the model was built, so the check below shows it is read for each
        // request.
        DemoApplication.userLoginToken = "session-1";
        model.checkVersion("key", "sign", "1").blockingFirst();
        request = server.requests().get(1);
        assertEquals("token=session-1", request.query);
        assertEquals("duli", request.headers.get("duli"));
        // The first request has no duli header, so the header depends on the call or the token.
        assertFalse(server.requests().get(0).headers.containsKey("duli"));
    }
}
