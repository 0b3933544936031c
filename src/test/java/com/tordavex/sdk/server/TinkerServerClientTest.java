package com.tordavex.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import backend.Backend;

import com.tordavex.sdk.server.callback.PatchRequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TinkerServerClientTest {
    @Test
    public void patchCheckAsksTheServerAndRecordsTheAnswer() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        final List<Object> answers = new ArrayList<>();
        TinkerServerClient client = TinkerServerClient.init(app, new PatchRequestCallback() {
            @Override
            public void onPatchUpgrade(int patchVersion) {
                answers.add(patchVersion);
            }

            @Override
            public void onPatchSyncFail(Exception e) {
                answers.add(e);
            }
        }, null);
        backend.patches.put(client.getAppVersion(), 3);

        client.fetchPatchUpdate(true);
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[3]", answers.toString());
        assertEquals(3, app.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE)
                .getInt("patch_version", 0));
    }
}
