/*
 * Realm response typed LISTEN_VOLUME_RES that carries one int volume, read through its getter and
 * appended to the inherited text form.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ListenVolumeResponse extends RealmResponse
{
    private int volume;

    public ListenVolumeResponse()
    {
        super(RealmType.LISTEN_VOLUME_RES);
    }

    public int getVolume()
    {
        return volume;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("volume", volume);
    }
}
