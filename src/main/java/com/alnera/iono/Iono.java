/*
 * Declares the app's Application subclass, adding nothing to what GDApplication provides.
 */
package com.alnera.iono;

import greendroid.app.GDApplication;

public class Iono extends GDApplication {
}
