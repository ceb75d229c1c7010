/*
 * Stand-in for the support library's MultiDexApplication, which the registries here don't serve.
 * Under a single class path nothing needs installing: a plain Application.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
