package app.ad.support;

import com.teltenex.sup.net.model.AdSource;

import i.g.b.e.d;

import java.util.Comparator;

public final class ConnectWeightComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return d.u(((AdSource)second).getWeight(), ((AdSource)first).getWeight());
  }
}
