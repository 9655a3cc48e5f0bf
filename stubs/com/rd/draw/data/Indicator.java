// Stand-in for PageIndicatorView's Indicator settings holder (com.rd.draw.data, not served). IndicatorManager
// only creates it and hands it on.
package com.rd.draw.data;

public class Indicator {
}
