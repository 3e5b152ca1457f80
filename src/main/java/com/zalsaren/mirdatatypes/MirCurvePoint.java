/*
 * Abstract holder of one mutable Calendar timestamp, which the getter returns as the same stored
 * object.
 */
package com.zalsaren.mirdatatypes;

import java.util.Calendar;

/** A point of a trial's curve, at the time it was taken. */
public abstract class MirCurvePoint {
  private Calendar timestamp;

  public Calendar getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Calendar timestamp) {
    this.timestamp = timestamp;
  }
}
