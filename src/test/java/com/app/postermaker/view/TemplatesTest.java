package com.app.postermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker.ContentServer;
import com.app.postermaker.R;
import com.app.postermaker.ServerWait;
import com.app.postermaker.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10: Templates shows the categories, each a grid of the server's templates, and a tap on a
 * free one fetches its JSON and opens it in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @Test
    public void aTappedTemplateOpensInTheEditor() throws Exception {
        ApiClient.baseUrl = ContentServer.start();
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        TabLayout tabs = templates.findViewById(R.id.templatesTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Sports", tabs.getTabAt(0).getText().toString());

        RecyclerView grid = templates.findViewById(R.id.outerfragmentRecycler);
        ServerWait.until("the sports templates", () -> grid.getChildCount() == 2);
        // newest first: t1 is listed after premium_t2 by the server
        grid.getChildAt(0).performClick();
        ServerWait.until("the template's JSON", templates::isFinishing);

        Intent editor = shadowOf(templates).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("online", editor.getStringExtra("template"));
        JSONObject template = new JSONObject(OuterPagerFragment.onlineTemplateData);
        assertEquals("POSTER", template.getString("board_thumb_sample"));
        assertTrue(OuterPagerFragment.onlineTemplateData.contains("com.app.postermaker.lib."));
    }
}
