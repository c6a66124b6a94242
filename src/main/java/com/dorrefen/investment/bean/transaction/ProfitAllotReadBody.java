/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrefen.investment.bean.transaction;

public class ProfitAllotReadBody {
}
