package kotlin.t

/**
 * A range of Int values in which d() > e() means empty. All empty instances compare equal and hash
 * to -1.
 */
class c_2(start: Int, endInclusive: Int) : kotlin.t.a_2(start, endInclusive, 1) {
    override fun equals(other: Any?): Boolean {
        return other is c_2 && (isEmpty() && other.isEmpty() ||
                d() == other.d() && e() == other.e())
    }

    override fun hashCode(): Int {
        // For example, d() = 2 and e() = 5 hashes to 31 * 2 + 5 = 67.
        return if (isEmpty()) -1 else 31 * d() + e()
    }

    override fun isEmpty(): Boolean = d() > e()

    fun j(): Int? = e()

    fun k(): Int? = d()

    override fun toString(): String = "${d()}..${e()}"

    companion object a_2 {
        /**
         * Returns one shared instance built from (1, 0) on each call.
         */
        fun a(): c_2 = e
        /** An empty range of values of type Int. */
        private val e: c_2 = c_2(1, 0)
    }
}
