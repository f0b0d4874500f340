/*
 * Removes one element from an int array by shifting later elements left, then copying all but the
 * last slot.
 */
package top.defaults.colorpicker.Utils;

public class ArrayUtils {
    public static int[] delete( int index, int[] value) {
        //自定义存放删除后数组元素的数组
        int[] result = new int[value.length - 1];
        // The input array itself is changed, e.g. delete(1, {5,6,7}) leaves value as {5,7,7} and
        // returns {5,7}; an empty array fails at new int[-1].
        for (int i = index; i  <value.length-1; i++) {
            value[i] = value[i + 1];
        }

        System.arraycopy(value,0,result,0,result.length);
        return result;
    }
}
