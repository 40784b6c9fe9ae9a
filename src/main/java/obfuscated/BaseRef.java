package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Base of the reference types (the *Ref classes): a realm message without the id, action type and
 * codec type of an ActionMessage. Never instantiated itself, so it has no RealmType entry.
 */
public abstract class BaseRef extends RealmMessage {

    protected BaseRef(RealmType realmType) {
        super(realmType);
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder);
    }
}
