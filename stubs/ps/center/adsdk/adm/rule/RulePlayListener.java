// Stand-in for the maker's ad-rule callback ps.center.adsdk.adm.rule.RulePlayListener: told when
// the rule for a scene is done.
package ps.center.adsdk.adm.rule;

public interface RulePlayListener {
    void onSuccess();
}
