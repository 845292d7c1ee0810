/*
 * Starts the about screen and checks that its content view was set through data binding: the
 * binding found from a view in the layout is the generated implementation, its root is the content
 * view, and the included header has its own binding wired to the same views.
 */
package com.belvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belvivo.databinding.ActivityAboutOursBinding;
import com.belvivo.databinding.ActivityAboutOursBindingImpl;
import com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBindingImpl;
import com.belvivo.ui.activity.AboutOursActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen's DataBindingUtil.setContentView gives its BindingImpl, the included header bound in it. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void setContentViewBindsTheLayoutAndItsIncludedHeader() {
        AboutOursActivity about = Robolectric.buildActivity(AboutOursActivity.class).setup().get();
        // findBinding walks up from the version text to the nearest bound root, which here is the
        // screen's own layout.
        ActivityAboutOursBinding binding = DataBindingUtil.findBinding(about.findViewById(R.id.tvAppVersionName));
        assertTrue(binding instanceof ActivityAboutOursBindingImpl);
        assertSame(binding.getRoot(), ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.includeHeader instanceof HeaderLayoutIncludeWhiteBgBackGrayBindingImpl);
        // From a view inside the include, findBinding stops at the header's own root and so
        // returns the nested binding rather than the screen's.
        assertSame(binding.includeHeader, DataBindingUtil.findBinding(about.findViewById(R.id.tv_header_title)));
        assertSame(about.findViewById(R.id.fl_header_back), binding.includeHeader.flHeaderBack);
        assertEquals(about.getString(R.string.about_us), binding.includeHeader.tvHeaderTitle.getText().toString());
    }
}
