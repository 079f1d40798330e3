package app.core;

/**
 * Whether an invitation has been shown in this session.
 */
public class InvitationDisplayedCollector extends Tracker<Boolean> {

    public InvitationDisplayedCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getType() {
        return SessionParams.invitationDisplayedParam;
    }
}
