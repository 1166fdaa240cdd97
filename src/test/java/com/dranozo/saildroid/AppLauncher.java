/*
 * Resolves the launcher activity through the package manager rather than naming it. It builds that
 * activity with Robolectric's setup, which runs create, start and resume and makes it visible. It
 * then walks the content view recursively.
 */
package com.dranozo.saildroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, in Robolectric: the manifest's launcher activity, created and
 * resumed, then prints the texts its screen shows. Run by the README's start command; not part of
 * the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.getPackageName());
        // resolveActivity returns the matching activity's info; its class name is loaded by
        // reflection and checked to be an Activity subclass.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(
            Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + info.activityInfo.name + ", the screen shows:");
        print(activity.findViewById(android.R.id.content));
    }

    static void print(View view) {
        // Any view that is not VISIBLE is skipped together with all its children, so only text a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts print; other leaf views, such as
        // images, print nothing.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
