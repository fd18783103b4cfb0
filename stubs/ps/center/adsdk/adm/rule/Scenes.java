// Stand-in for the maker's ad-rule scenes ps.center.adsdk.adm.rule.Scenes: the places in the app
// where an ad rule may run (only the scenes the app names).
package ps.center.adsdk.adm.rule;

public enum Scenes {
    Scenes_21, Scenes_22, Scenes_23, Scenes_24, Scenes_25, Scenes_26, Scenes_27, Scenes_28,
    Scenes_29, Scenes_30, Scenes_34, Scenes_35, Scenes_36, Scenes_38
}
