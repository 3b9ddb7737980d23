// Stand-in for zyyoona7 WheelView (com.zyyoona7:wheelview), which no registry serves.
package com.zyyoona7.wheel;

/** An item that shows its own text on a WheelView. */
public interface IWheelEntity {
    String getWheelText();
}
