/*
 * Subclasses FileProvider without adding any behaviour of its own.
 */
package com.dorrefen.investment.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
