/* Stand-in for PickerView's TimePickerView (not served by any registry reachable here): the app
 * only declares a field of this type and never builds one. */
package com.bigkoo.pickerview;

/**
 * 时间选择器（app 只用作字段类型）。
 */
public class TimePickerView {
}
