/*
 * Keeps app-wide settings in static fields with built-in defaults, and overwrites them from a
 * server config response through applyResponse. Each numeric, text or mode value replaces the
 * current one only when the response carries it, so a partial response leaves the other settings
 * untouched. The same call routes per-placement ad entries into AdManager. For each placement it
 * sets the on/off switch and refills the source list in descending weight order, using one
 * comparator per placement.
 */
package app.ad;

import app.ad.support.ConnectWeightComparator;
import app.ad.support.HomeWeightComparator;
import app.ad.support.ReportWeightComparator;
import app.ad.support.StartWeightComparator;

import com.teltenex.sup.manager.ad.AdManager;
import com.teltenex.sup.net.model.AdCfgs;
import com.teltenex.sup.net.model.ConnectMode;
import com.teltenex.sup.net.model.GlobalConfigResponse;
import com.teltenex.sup.net.model.Mode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import timber.log.Timber;

/**
 * 本地配置信息
 */
public final class GlobalConfig implements KoinComponent {
  public static int configPullInterval = 180;
  /**
   * Replaced as a whole list when a response carries connect modes; otherwise the three defaults
   * built in the static block remain.
   */
  public static List<ConnectMode> connectModes;
  public static int maxConnectDuration = 2;
  public static int navAdClickLimit = 10;

  public static final GlobalConfig instance;

  public static String host = "";
  public static String locale = "";
  public static int startPageDuration = 10;
  public static boolean extraAdSwitch = true;

  public static String priorityCountry = "US";
  public static boolean reportNavAbove = true;
  public static boolean proxyBlackApp = true;
  static {
    GlobalConfig config = new GlobalConfig();
    instance = config;
    // Three default entries, each holding two identical Mode values.
    List<ConnectMode> modes = new ArrayList<>();
    modes.add(new ConnectMode(1, Arrays.asList(new Mode[]{new Mode(0, 2, 10), new Mode(0, 2, 10)})));
    modes.add(new ConnectMode(2, Arrays.asList(new Mode[]{new Mode(0, 2, 10), new Mode(0, 2, 10)})));
    modes.add(new ConnectMode(1, Arrays.asList(new Mode[]{new Mode(0, 1, 10), new Mode(0, 1, 10)})));
    connectModes = modes;
  }

  /**
   * The fields are static, so writes through config change the class-wide values whatever instance
   * is passed. A null response changes nothing apart from logging the string null.
   */
  public static final void applyResponse(GlobalConfig config, GlobalConfigResponse response) {
    Timber.d(String.valueOf(response));
    Number temp;
    if (response != null) {
      temp = response.getConfigPullInterval();
      // A missing value keeps the current setting. For example, a first response carrying only
      // configPullInterval 300 changes that field and leaves navAdClickLimit at its default 10.
      if (temp != null) {
        config.configPullInterval = temp.intValue();
      }
    }

    if (response != null) {
      temp = response.getNavAdClickLimit();
      if (temp != null) {
        config.navAdClickLimit = temp.intValue();
      }
    }

    if (response != null) {
      temp = response.getStartPageDuration();
      if (temp != null) {
        config.startPageDuration = temp.intValue();
      }
    }

    if (response != null) {
      Boolean adSwitch = response.getExtraAdSwitch();
      if (adSwitch != null) {
        config.extraAdSwitch = adSwitch;
      }
    }

    if (response != null) {
      String country = response.getPriorityCountry();
      if (country != null) {
        config.priorityCountry = country;
      }
    }

    if (response != null) {
      temp = response.getMaxConnectDuration();
      if (temp != null) {
        config.maxConnectDuration = temp.intValue();
      }
    }

    if (response != null) {
      temp = response.getMaxUsageFlow();
      if (temp != null) {
        temp.intValue();
      }
    }

    // These two flags are copied whenever a response exists, without the presence check used for
    // the values above.
    if (response != null) {
      config.reportNavAbove = response.getReportNavAbove();
    }

    if (response != null) {
      config.proxyBlackApp = response.getProxyBlackApp();
    }

    List modes;
    if (response != null) {
      modes = response.getConnectModes();
      // A non-null list replaces the modes outright, even when it is empty.
      if (modes != null) {
        config.connectModes = modes;
      }
    }

    if (response != null) {
      Iterable<AdCfgs> adCfgs = response.getAdCfgs();
      if (adCfgs != null) {
        for (AdCfgs cfgs : adCfgs) {
          List adSource;
          List targetList;
          Comparator comparator;
          // Each branch picks its target AdManager list and comparator. Placement names other than
          // report, home, start and connect fall to default and are skipped.
          switch (cfgs.getAdPlace()) {
            case "report":
              // The switch is applied before the source check, so an entry with null or empty
              // sources still turns the placement on or off but keeps its previous source list.
              AdManager.reportAdSwitch = cfgs.getAdSwitch();
              adSource = cfgs.getAdSource();
              if (adSource == null) {
                continue;
              }
              if (adSource.isEmpty()) {
                continue;
              }
              // Clearing after the non-empty check replaces the old list rather than merging it.
              // If a placement appears twice, the later entry that has sources wins.
              AdManager.reportAdSources.clear();
              targetList = AdManager.reportAdSources;
              // Sorting is by descending weight, so sources weighted 3, 7, 5 are added as 7, 5, 3;
              // sortedWith is stable, so equal weights keep their response order.
              comparator = new ReportWeightComparator<>();
              break;
            case "home":
              AdManager.homeAdSwitch = cfgs.getAdSwitch();
              adSource = cfgs.getAdSource();
              if (adSource == null) {
                continue;
              }
              if (adSource.isEmpty()) {
                continue;
              }
              AdManager.homeAdSources.clear();
              targetList = AdManager.homeAdSources;
              comparator = new HomeWeightComparator<>();
              break;
            case "start":
              AdManager.startAdSwitch = cfgs.getAdSwitch();
              adSource = cfgs.getAdSource();
              if (adSource == null) {
                continue;
              }
              if (adSource.isEmpty()) {
                continue;
              }
              AdManager.startAdSources.clear();
              targetList = AdManager.startAdSources;
              comparator = new StartWeightComparator<>();
              break;
            case "connect":
              AdManager.connectAdSwitch = cfgs.getAdSwitch();
              adSource = cfgs.getAdSource();
              if (adSource == null) {
                continue;
              }
              if (adSource.isEmpty()) {
                continue;
              }
              AdManager.connectAdSources.clear();
              targetList = AdManager.connectAdSources;
              comparator = new ConnectWeightComparator<>();
              break;
            default:
              continue;
          }
          // 按权重从高到低排序后加入
          targetList.addAll(CollectionsKt.sortedWith(adSource, comparator));
        }
      }
    }
  }

  /**
   * Lookups through this component need the global Koin container to have been started.
   */
  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
