/*
 * Static helpers: one shows a message dialog with a single OK button, the other trims a class's
 * fully qualified name down to its simple name.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class Utilsss
{
    public static void showAlertDialog(Context context, String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title gives a dialog with only the message and the button.
        if (title != null)
            builder.setTitle(title);
        builder.setMessage(message);
        // A null listener means OK just closes the dialog.
        builder.setNegativeButton("OK", null);
        builder.show();
    }

    public static String getClassName(Class className) {
        final String delimiter = ".";
        String name = className.getName();
        // Example: "com.a.Foo" gives index 5 + 1 = 6, so "Foo" is returned; with no dot the index
        // is -1 + 1 = 0 and the name comes back whole; a nested class keeps its "Outer$Inner"
        // form.
        int last = name.lastIndexOf(delimiter) + 1;
        if(last > 0) {
            name = name.substring(last);
        }
        return name;
    }
}
