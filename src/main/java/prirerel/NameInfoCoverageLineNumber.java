/*
 * Orders NameInfo objects by the where value of the CoverageAttribute each carries, smallest
 * first, and sorts arrays with that order through QuickSort.
 */
package prirerel;

import javacheck.model.NameInfo;
import javacheck.utils.CoverageAttribute;

import pritevel.utils.sorting.QuickSort;
import pritevel.utils.sorting.SortOrder;

public class 
NameInfoCoverageLineNumber implements SortOrder {

	public int
	order(Object a, Object b) throws IllegalArgumentException 
	{
		if (!(a instanceof NameInfo) || !(b instanceof NameInfo)) {
			throw new IllegalArgumentException(
				"NameInfoCoverageLineNumber.order only handles NameInfo objects");
		}
		CoverageAttribute ca = (CoverageAttribute)((NameInfo)a).getInfo();
		CoverageAttribute cb = (CoverageAttribute)((NameInfo)b).getInfo();
		if (ca == null) { // entries without coverage info go to the end.
		  return 1;
		}
		if (cb == null) { // entries without coverage info go to the end.
		  return -1;
		}
		// Example: where values 12 and 40 give -28, so the first entry sorts ahead.
		int ans = ca.where - cb.where;
		return ans;
	}

	public static NameInfo[] 
	sort(NameInfo[] args) {
	  NameInfoCoverageLineNumber order = new NameInfoCoverageLineNumber();
	  // Returns a new sorted array and leaves args in its original order.
	  NameInfo[] answer = (NameInfo[])(new QuickSort(order)).sort(args);
	  return answer;
	}
}
