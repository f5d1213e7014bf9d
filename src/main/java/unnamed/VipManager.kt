/*
 * Answers every membership query with a fixed false and keeps no state.
 */
package unnamed

/**
 * Billing stand-in (README, "Stand-ins"): no billing service here, so nobody is a member.
 */
object VipManager {
    fun isVip() = false
}
