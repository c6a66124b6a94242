/*
 * Value object for one runtime permission result, holding the permission name, whether it was
 * granted and whether a rationale should be shown.
 */
package com.tbruyelle.rxpermissions;

public class Permission {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRationale;
  // Same value under the library's own name, which most callers read.
  public final boolean shouldShowRequestPermissionRationale;

  public Permission(String name, boolean granted, boolean shouldShowRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRationale = shouldShowRationale;
    this.shouldShowRequestPermissionRationale = shouldShowRationale;
  }

  /**
   * Compares name, granted and shouldShowRationale; the duplicate rationale field is skipped
   * because the constructor always gives it the same value.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Permission that = (Permission) o;

    if (granted != that.granted) return false;
    if (shouldShowRationale != that.shouldShowRationale) return false;
    // Throws NullPointerException if this permission's name is null.
    return name.equals(that.name);

  }

  /**
   * Mixes the same three fields as equals with multiplier 31, so equal permissions hash alike;
   * e.g. name hash h, granted true, no rationale gives (31h + 1) * 31 + 0 = 961h + 31.
   */
  @Override public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRationale ? 1 : 0);
    return result;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("Permission{");
    sb.append("name='").append(name).append('\'');
    sb.append(", granted=").append(granted);
    // The label uses the long field name but prints shouldShowRationale, which holds the same
    // value.
    sb.append(", shouldShowRequestPermissionRationale=").append(shouldShowRationale);
    sb.append('}');
    return sb.toString();
  }
}
