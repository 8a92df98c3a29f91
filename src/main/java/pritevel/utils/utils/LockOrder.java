/*
 * Gives objects a fixed order by System.identityHashCode, so code that must lock two objects takes
 * their monitors in the same order whichever order it received them in. The shared instance it
 * serves as the SortOrder for arrays longer than two. Arrays shorter than two come back as the
 * same array, not a copy.
 */
package pritevel.utils.utils;

import pritevel.utils.sorting.QuickSort;
import pritevel.utils.sorting.SortOrder;

public 
class LockOrder implements SortOrder {

	public static Object[]
	getOrder(Object a, Object b) {
		Object[] answer = new Object[2];
		answer[0] = a;
		answer[1] = b;
		if (System.identityHashCode(answer[0]) > 
			System.identityHashCode(answer[1])) {
			answer[0] = b;
			answer[1] = a;
		}
		return answer;
	}

	public static Object[]
	getOrder(Object args[]) {
		if (args.length < 2) {
			return args;
		}
		if (args.length == 2) {
			return getOrder(args[0], args[1]);
		}
		return new QuickSort(it).sort(args);
	}

	public int 
	order(Object a, Object b) {
		if (a == b) return 0;
		int ha = System.identityHashCode(a);
		int hb = System.identityHashCode(b);
		return ha - hb;
	}
	
	public static LockOrder it = new LockOrder();
}
