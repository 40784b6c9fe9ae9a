/*
 * Bundles one RealmRef, one RealmStateRef, a ThemeRef list and an int time step in milliseconds,
 * tagged with RealmType.STARTUP_REF. writeToString prints the nested refs through their own string
 * forms, so the output includes the whole realm.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class StartupRef extends BaseRef {
    private RealmRef realmRef;
    /**
     * An int that reads 0 until set; any check for a zero step is left to callers.
     */
    private int timeStepMillis;
    private RealmStateRef realmStateRef;

    @JsonDeserialize(contentAs = ThemeRef.class)
    private List<ThemeRef> themeRefs;

    public StartupRef() {
        super(RealmType.STARTUP_REF);
    }

    public RealmRef getRealmRef() {
        return realmRef;
    }

    public int getTimeStepMillis() {
        return timeStepMillis;
    }

    public RealmStateRef getRealmStateRef() {
        return realmStateRef;
    }

    public List<ThemeRef> getThemeRefs() {
        return themeRefs;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("realmRef", realmRef)
                .add("timeStepMillis", timeStepMillis)
                .add("realmStateRef", realmStateRef)
                .add("themeRefs", themeRefs);
    }
}
