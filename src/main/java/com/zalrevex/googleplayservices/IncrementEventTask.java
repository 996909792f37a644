/*
 * Runnable that stores an event id and increment, then hands both to incrementEventValue on the
 * GooglePlayServicesWrapper singleton when run.
 */
package com.zalrevex.googleplayservices;

final class IncrementEventTask implements Runnable
{
    final String eventId;
    final float increment;

    IncrementEventTask(final String eventId, final float increment)
    {
        this.eventId = eventId;
        this.increment = increment;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().incrementEventValue(eventId, increment);
    }
}
