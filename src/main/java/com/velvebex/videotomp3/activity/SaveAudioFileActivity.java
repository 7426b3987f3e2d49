/*
 * Shows a tabbed pager of ten fragments (join, cut, convert, reverse, split, omit, bitrate, speed,
 * extract and mix) when the "show_type" extra is "audio", opening on the page given by
 * "fragment_postion". After the pager is bound, each tab takes its icon from iconResIds by
 * position, and applyTabFont restyles the tab labels. Whatever the show type, a native ad loader
 * is built with a SaveAudioNativeAdListener for this activity, and a request is made if building
 * succeeded. The back key opens StartActivity rather than returning to the previous screen.
 */
package com.velvebex.videotomp3.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.s.O;

import app.helper.LikePatternUtils;
import app.util.AppConstants;
import app.fragments.BitrateFragment;
import app.fragments.ConvertFragment;
import app.fragments.CutFragment;
import app.fragments.JoinFragment;
import app.fragments.MixFragment;
import app.fragments.SplitFragment;
import app.fragments.ExtractFragment;
import app.fragments.OmitFragment;
import app.fragments.ReverseFragment;
import app.fragments.SpeedFragment;
import app.listeners.SaveAudioBackListener;
import app.listeners.SaveAudioNativeAdListener;

import c.f.b.b.a.c_2;
import c.f.b.b.e.a.Ed;
import c.f.b.b.e.a.KY;
import c.f.b.b.e.a.La;
import c.f.b.b.e.a.SY;

import com.velvebex.videotomp3.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SaveAudioFileActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Bundle extras;
    public String showType;
    /**
     * Icons are matched to tabs by index, so this order must follow the order fragments are added
     * in onCreate. Index 0 is join, 1 cut, 2 convert, 3 reverse, 4 split, 5 omit, 6 bitrate, 7
     * speed, 8 extract and 9 mix. A new tab needs an entry here and its own setIcon call.
     */
    public int[] iconResIds = { R.drawable.ic_join, R.drawable.ic_cut, R.drawable.ic_converter,R.drawable.ic_reverse,R.drawable.ic_split,R.drawable.ic_omit,R.drawable.ic_resizer,R.drawable.ic_speed, R.drawable.ic_videotomp3, R.drawable.ic_mixer};
    public ImageView backArrow;
    public Toolbar toolbar;
    /**
     * Zero when the extra is absent or the intent has no extras, since Bundle.getInt defaults to 0
     * and the field starts at 0.
     */
    public int fragmentPosition;
    /**
     * fragments and titles are parallel lists, so entry i of each belongs to the same tab. They
     * must grow together. getCount() reports fragments.size(); getItem and getPageTitle read
     * entry i of each.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for that
         * position, so a list entry is used the first time its page is created.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        extras = getIntent().getExtras();
        if(extras != null){
            showType = extras.getString("show_type");
            // The key is read exactly as spelled, "fragment_postion", so senders must use the same
            // spelling.
            fragmentPosition = extras.getInt("fragment_postion");
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any other value, including a different case such as "Audio", leaves the pager without an
        // adapter and the tab strip empty. The ad loader below still runs.
        if(showType.equals("audio")){
            SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
            JoinFragment joinFragment = new JoinFragment();
            String joinFragmentName = getResources().getString(R.string.join);
            // Each fragment is added together with its title so both lists keep the same length
            // and index.
            adapter.fragments.add(joinFragment);
            adapter.titles.add(joinFragmentName);
            CutFragment cutFragment = new CutFragment();
            String cutFragmentName = getResources().getString(R.string.cut);
            adapter.fragments.add(cutFragment);
            adapter.titles.add(cutFragmentName);
            ConvertFragment convertFragment = new ConvertFragment();
            String convertFragmentName = getResources().getString(R.string.convert);
            adapter.fragments.add(convertFragment);
            adapter.titles.add(convertFragmentName);
            ReverseFragment reverseFragment = new ReverseFragment();
            String reverseFragmentName = getResources().getString(R.string.reverse);
            adapter.fragments.add(reverseFragment);
            adapter.titles.add(reverseFragmentName);
            SplitFragment splitFragment = new SplitFragment();
            String splitFragmentName = getResources().getString(R.string.split);
            adapter.fragments.add(splitFragment);
            adapter.titles.add(splitFragmentName);
            OmitFragment omitFragment = new OmitFragment();
            String omitFragmentName = getResources().getString(R.string.omit);
            adapter.fragments.add(omitFragment);
            adapter.titles.add(omitFragmentName);
            BitrateFragment bitrateFragment = new BitrateFragment();
            String bitrateFragmentName = getResources().getString(R.string.bitrate);
            adapter.fragments.add(bitrateFragment);
            adapter.titles.add(bitrateFragmentName);
            SpeedFragment speedFragment = new SpeedFragment();
            String speedFragmentName = getResources().getString(R.string.speed);
            adapter.fragments.add(speedFragment);
            adapter.titles.add(speedFragmentName);
            ExtractFragment extractFragment = new ExtractFragment();
            String extractFragmentName = getResources().getString(R.string.Extract);
            adapter.fragments.add(extractFragment);
            adapter.titles.add(extractFragmentName);
            MixFragment mixFragment = new MixFragment();
            String mixFragmentName = getResources().getString(R.string.audio_mixer);
            adapter.fragments.add(mixFragment);
            adapter.titles.add(mixFragmentName);
            viewPager.setAdapter(adapter);
            // Set before setupWithViewPager so the tabs are built with this page already current.
            // ViewPager clamps an out-of-range index; for example, 12 becomes 9 with ten pages.
            viewPager.setCurrentItem(fragmentPosition);
            tabLayout.setupWithViewPager(viewPager);
            // setupWithViewPager created one tab per page, so indexes 0 to 9 exist here. getTabAt
            // returns null past the page count.
            tabLayout.getTabAt(0).setIcon(iconResIds[0]);
            tabLayout.getTabAt(1).setIcon(iconResIds[1]);
            tabLayout.getTabAt(2).setIcon(iconResIds[2]);
            tabLayout.getTabAt(3).setIcon(iconResIds[3]);
            tabLayout.getTabAt(4).setIcon(iconResIds[4]);
            tabLayout.getTabAt(5).setIcon(iconResIds[5]);
            tabLayout.getTabAt(6).setIcon(iconResIds[6]);
            tabLayout.getTabAt(7).setIcon(iconResIds[7]);
            tabLayout.getTabAt(8).setIcon(iconResIds[8]);
            tabLayout.getTabAt(9).setIcon(iconResIds[9]);
            // Must follow setupWithViewPager, because the tab views it walks exist only after the
            // tabs are built.
            applyTabFont();
        }
        String adUnit = getString(R.string.Native);
        O.a(this, "context cannot be null");
        // The builder is given this activity, the Native ad unit string and a new Ed.
        SY loaderBuilder = KY.a.c_4.a(this, adUnit, new Ed());
        try {
            // Each RemoteException is caught on its own. A failure adding the listener still lets
            // the loader be built, while a failure building it leaves adLoader null, so no request
            // is sent.
            loaderBuilder.a(new La(new SaveAudioNativeAdListener(this)));
        } catch (RemoteException e) {
            O.d("Failed to add google native ad listener", e);
        }
        c_2 adLoader = null;
        try {
            adLoader = new c_2(this, loaderBuilder.aa());
        } catch (RemoteException e) {
            O.c("Failed to build AdLoader.", e);
        }
        if (adLoader != null) {
            adLoader.a(new c.f.b.b.a.d_2.a_2().a());
        }
        backArrow.setOnClickListener(new SaveAudioBackListener(this));
    }
    @Override
    public void onBackPressed() {
        // Back opens StartActivity with a plain intent and then finishes this screen, instead of
        // returning to whatever was below it.
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.song_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rate and more-apps open AppConstants URLs and fall back to the unablemarket message when no
     * activity handles them. Share sends share_string, two spaces and appUrl as plain text.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.action_rate:
                try {
                    Uri uri = Uri.parse(AppConstants.appUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this,R.string.unablemarket,getApplicationContext(),Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_moreapp:
                try {
                    Uri uriMore = Uri.parse(AppConstants.developerUrl);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uriMore);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    LikePatternUtils.showMessage(this,R.string.unablemarket,getApplicationContext(),Toast.LENGTH_LONG);
                }
                return true;
            case R.id.action_share:
                Intent intent = new Intent();
                String shareBody = getResources().getString(R.string.share_string);
                shareBody = shareBody +"  "+ AppConstants.appUrl;
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    /**
     * Relies on TabLayout's internal layout: child 0 is the strip holding one view per tab, and
     * the TextView children of each tab view are its labels. Each label has all-caps turned off
     * and gets a Typeface created from the asset named by AppConstants.fontFileName, so ten tabs
     * create ten Typeface objects.
     */
    public void applyTabFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(),AppConstants.fontFileName));
                }
            }
        }
    }
}
