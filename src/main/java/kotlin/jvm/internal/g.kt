package kotlin.jvm.internal

/** Read-only iterator over the elements of an array. */
private class g<T>(private val b: Array<T>) : Iterator<T>, kotlin.jvm.internal.x.a_2 {
    private var a = 0
    override fun hasNext(): Boolean = a < b.size

    override fun next(): T {
        try {
            return b[a++]
        }
        catch(e : ArrayIndexOutOfBoundsException) {
            // keep the position at the end after reading past it
            a--
            throw NoSuchElementException(e.message)
        }
    }
}
