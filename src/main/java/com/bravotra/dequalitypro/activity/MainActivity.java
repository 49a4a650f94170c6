/*
 * Holds the two tab fragments in one container. Both are added at creation with personal hidden,
 * and each radio change hides one and shows the other. Fragments are never replaced, so their
 * views survive tab switches.
 */
package com.bravotra.dequalitypro.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.fragment.FragmentMain;
import com.bravotra.dequalitypro.fragment.FragmentPersonal;

import selsaRia.RadioBinding;

/** The main screen: home and personal tabs, switched by the bottom radio group (show/hide). */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioBinding binding;
    public FragmentMain fragmentMain;
    public FragmentPersonal fragmentPersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new RadioBinding(findViewById(R.id.main_root), findViewById(R.id.rb_tab_main),
                findViewById(R.id.rb_tab_personal), findViewById(R.id.rg_tabs_bottom));
        fragmentMain = new FragmentMain();
        fragmentPersonal = new FragmentPersonal();
        // Both fragments go in within one transaction, with personal hidden, so only home appears
        // on first draw.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragmentMain)
                .add(R.id.fragment_container, fragmentPersonal)
                .hide(fragmentPersonal)
                .commit();
        // The listener is attached before the home radio is checked. If checking changes the
        // selection, onCheckedChanged reapplies the same hide/show state that was just committed.
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.firstRadio.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_tab_personal selects home, including -1 when the group is cleared.
        Fragment show = checkedId == R.id.rb_tab_personal ? fragmentPersonal : fragmentMain;
        // The hidden fragment is always the other of the two.
        Fragment hide = show == fragmentMain ? fragmentPersonal : fragmentMain;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hide).show(show).commit();
    }
}
