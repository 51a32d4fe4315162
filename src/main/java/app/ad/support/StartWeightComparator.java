/*
 * Sorts start ad sources highest weight first; Integer.compare cannot overflow, and non-AdSource
 * elements throw ClassCastException.
 */
package app.ad.support;

import com.teltenex.sup.net.model.AdSource;

import java.util.Comparator;

public final class StartWeightComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return Integer.compare(((AdSource)second).getWeight(), ((AdSource)first).getWeight());
  }
}
