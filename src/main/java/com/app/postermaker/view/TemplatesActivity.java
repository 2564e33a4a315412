package com.app.postermaker.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.postermaker.R;
import com.app.postermaker.adapter.LogoPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Template categories as tabs, each page an OuterPagerFragment showing that category's templates
 * from the server.
 */
public class TemplatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);

        // Category i has the name template_category_names[i] and the server id
        // template_category_ids[i].
        String[] names = getResources().getStringArray(R.array.template_category_names);
        // Both arrays must line up by index. Fewer ids than names throws
        // ArrayIndexOutOfBoundsException, and extra ids are ignored.
        String[] ids = getResources().getStringArray(R.array.template_category_ids);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            fragments.add(OuterPagerFragment.newInstance(names[i], ids[i], "active"));
            titles.add(names[i]);
        }

        ViewPager viewPager = findViewById(R.id.templatesViewPager);
        TabLayout tabLayout = findViewById(R.id.templatesTabLayout);
        // fragments.get(i) and titles.get(i) describe the same page.
        viewPager.setAdapter(new LogoPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Builds one tab per pager page, in page order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A purchase started by a page comes back here; each page's billing processor checks it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager gets every result, including fragments that are not
            // pages. Each must ignore request codes it did not start.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
