/*
 * Holds one process-wide set of data-bus topic handles, built lazily by getInstance through
 * double-checked locking on a volatile field. The constructor fills the handles only for a type
 * other than 1, and getInstance always passes 0. Both heySynergyNfcTopic and
 * checkAbilityBackupTopic are created from the same topic name.
 */
package com.oplus.sdp.databus;

import com.oplus.pantaconnect.sdk.extensions.Topic;

public final class DataBusManager {
    public static volatile DataBusManager instance;
    public String tag;
    public Object heySynergyPublisher;
    public Object opSynergyMaterialPublisher;
    public Object opSynergyNoticeSyncPublisher;
    public Object heySynergyNfcPublisher;
    public Object padConnectTopic;
    public Object heySynergyTopic;
    public Object opSynergyMaterialTopic;
    public Object opSynergyNoticeSyncTopic;
    public Object heySynergyNfcTopic;
    public Object checkAbilityBackupTopic;

    /**
     * Type 1 leaves every field at its default, null for all of them. Any other type sets the tag,
     * creates the six topics and leaves the four publisher fields null.
     */
    public DataBusManager(int type) {
        if (type != 1) {
            tag = "DataBusManager";
            heySynergyPublisher = null;
            opSynergyMaterialPublisher = null;
            opSynergyNoticeSyncPublisher = null;
            heySynergyNfcPublisher = null;
            padConnectTopic = Topic.create("Oplus_PadConnect", 0);
            heySynergyTopic = Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
            opSynergyMaterialTopic = Topic.create("MaterialFlowTopic", 0);
            opSynergyNoticeSyncTopic = Topic.create("Oplus_LinkerConnect", 0);
            heySynergyNfcTopic = Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0);
            checkAbilityBackupTopic = Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0);
        }
    }

    public static DataBusManager getInstance() {
        if (instance == null) {
            // The volatile field lets the unlocked first check see only a fully built instance.
            // The second check inside the lock stops two racing threads from each creating one.
            synchronized (DataBusManager.class) {
                if (instance == null) {
                    instance = new DataBusManager(0);
                }
            }
        }
        return instance;
    }
}
