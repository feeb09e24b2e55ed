// Stand-in for Firebase's AnalyticsConnector: the analytics component, which this build doesn't have.
package unnamed;

public interface AnalyticsBridge {
}
