package unnamed

/**
 * Billing stand-in (README, "Stand-ins"): no billing service here, so nobody is a member.
 * Only a test's own call sets it.
 */
object VipManager {
    private var vip = false

    fun isVip() = vip

    fun setVip(value: Boolean) {
        vip = value
    }
}
