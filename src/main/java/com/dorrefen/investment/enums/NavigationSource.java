/*
 * Plain constants GESTURE, HOME and SETTING, with no values or methods.
 */
package com.dorrefen.investment.enums;

public enum NavigationSource {
    GESTURE, HOME, SETTING
}
