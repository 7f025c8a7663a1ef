/*
 * Checks that a call through a binder seen as remote passes through ServiceProxy, onTransact and
 * back with the answer intact.
 */
package com.belsanex.ipc.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.IInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IABGSvcTest {

    @Test
    public void callOnARemoteBinderGoesThroughTheProxy() throws Exception {
        IABGSvc.Stub remote = new IABGSvc.Stub() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            public byte[] call(byte[] params) {
                byte[] answer = new byte[params.length + 1];
                System.arraycopy(params, 0, answer, 1, params.length);
                // Prefixing 42 shows the answer came from this call and is not an echo of the
                // params.
                answer[0] = 42;
                return answer;
            }
        };
        IABGSvc svc = IABGSvc.Stub.asInterface(remote);
        assertTrue(svc instanceof ServiceProxy);
        assertArrayEquals(new byte[] {42, 1, 2}, svc.call(new byte[] {1, 2}));
    }
}
