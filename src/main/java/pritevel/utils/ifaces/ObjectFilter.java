/*
 * Predicate used by VectorUtils filtering; returning true keeps the object.
 */
package pritevel.utils.ifaces;

public interface 
ObjectFilter {
	public boolean
	accept(Object obj);
}
