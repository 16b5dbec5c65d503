/*
 * Converts between trees of maps, lists and plain values and typed objects by reflection, with
 * PESDKFile as the top-level type for readFrom and writeFrom. FileMapper keeps one ObjectReader
 * per class in a cache. Each reader scans its class once, at construction, for getter and setter
 * pairs, public mutable fields, parse and raw hooks and default values, and stores the results as
 * closures keyed by property name. Reading looks up the setter for each map key and recurses
 * through readObject for nested objects, arrays and enums, while writing walks the getters and
 * recurses through getReader for each value's runtime class. Each reader also holds a mutable
 * field that records what is being parsed, so error messages can name it.
 */
package ly.img.android.serializer._3.type

import android.net.Uri
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.Locale
import kotlin.UninitializedPropertyAccessException
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.serializer._3._0._0.PESDKFile
import sdk.core.runtime.AppEnvironment
import sdk.core.runtime.utils.debug.StackTrace

/**
 * Process-wide holder of the reader cache; every nested read or write goes through getReader, so
 * each class is scanned only once per process.
 */
object FileMapper {

    /**
     * Factory for ObjectReader; each call to its reader method builds and scans a new reader,
     * which is why callers go through getReader instead.
     */
    val mapper = ObjectMapper()

    /**
     * Cache of readers keyed by the exact class, with no eviction; the runtime class of a value
     * selects the entry, so a subclass gets its own reader.
     */
    val reader = mutableMapOf<Class<*>, ObjectReader<*>>()

    /**
     * Resolves a resource name (drawable, raw or any other type) to a resource uri,
     * values containing a scheme are parsed directly.
     */
    fun parseUri(value: String): Uri {
        // A value containing a scheme separator is taken as a full uri; anything else is first
        // looked up as a resource name in the app package.
        return if (!value.contains("://")) {
            val context = AppEnvironment.getAppContext()
            val resources = context.resources
            // The lookup tries drawable, then raw, then any type; getIdentifier returns 0 when
            // nothing matches, which is why each later lookup runs only while the id is still 0.
            var resourceId = resources.getIdentifier(value, "drawable", context.packageName)
            if (resourceId == 0) {
                resourceId = resources.getIdentifier(value, "raw", context.packageName)
            }
            if (resourceId == 0) {
                // A null type means the name is matched without restricting the resource type.
                resourceId = resources.getIdentifier(value, null, context.packageName)
            }
            if (resourceId != 0) {
                Decoder.resourceToUri(resources, resourceId)
            } else {
                // When no resource matched, the bare name is parsed as a relative uri.
                Uri.parse(value)
            }
        } else {
            Uri.parse(value)
        }
    }

    /**
     * Creates and caches a reader on first use; the unchecked cast holds because each entry is
     * stored under the class it was built for.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getReader(clazz: Class<T>) = reader.getOrPut(clazz) {
        mapper.reader(clazz)
    } as ObjectReader<T>

    /**
     * The cast to a map holds only when PESDKFile takes the property-map branch of writeObject
     * rather than the string, raw or list branch.
     */
    fun writeFrom(obj: PESDKFile): Map<String, Any?> {
        return getReader(PESDKFile::class.java).writeObject(obj) as Map<String, Any?>
    }

    /**
     * Reflective reader and writer bound to one class c; its closure maps are filled once at
     * construction and then only read, while currentParseValueForErrors changes on every parse
     * step.
     */
    class ObjectReader<T> constructor(val c: Class<T>) {

        /**
         * Set when c has a public method named parseRaw; readObject can then route non-map values
         * through readRaw.
         */
        private var hasParser: Boolean = false
        /**
         * Set when c has a public method named writeRaw; writeObject then serializes through
         * writeRaw instead of the property map.
         */
        private var hasWriter: Boolean = false

        /**
         * store all create setter
         */
        private val valueSetMap = mutableMapOf<String, (obj: T, serializedValue: Any?) -> Unit>()

        /**
         * store all create getter
         */
        private val valueGetMap = mutableMapOf<String, (T) -> Any?>()

        /**
         * store all create getter
         */
        private val valueRawGetMap = mutableMapOf<String, (T) -> Any?>()

        /**
         * the name of the current parsed value.
         * Used for better crash message.
         */
        private var currentParseValueForErrors = "Unknown"

        /**
         * Holds property values read from freshly constructed instances; writeObject omits a
         * property whose current raw value equals its entry here, so output contains only changed
         * values.
         */
        private val valueDefaultMap = mutableMapOf<String, Any?>()

        /**
         * Classes named like primitives or boxed numbers, arrays, primitives and enums are
         * converted directly by readObject and writeObject, so they get no scan and their maps
         * stay empty.
         */
        init {
            if (!PRIMITIVE_NAMES.contains(c.simpleName.lowercase()) &&
                !c.isArray &&
                !c.isPrimitive &&
                !c.isEnum
            ) {
                init()
            }
        }

        /**
         * Scans public methods, inherited ones included, then public fields, then collects
         * defaults; the order matters because a field is mapped only when no accessor already
         * claims its name.
         */
        fun init() {
            c.methods.forEach {
                var name = it.name

                // The hooks keep their own names as keys, so the parse hook is stored as parseRaw
                // and the write hook as writeRaw.
                if (name == "parseRaw") {
                    hasParser = true
                }

                if (name == "writeRaw") {
                    hasWriter = true
                }

                val isSetter = name.startsWith("set")
                val isGetter = name.startsWith("get")

                if (isSetter || isGetter) {
                    // Drops the prefix and lowercases the first letter, so setBlendMode and
                    // getBlendMode both map to blendMode.
                    name = name.substring(3).replaceFirstChar { char -> char.lowercase(Locale.ROOT) }
                }

                // Only single-argument setters are mapped, and parseRaw is accepted under the same
                // rule.
                if ((isSetter || name == "parseRaw") && it.parameterTypes.size == 1) {
                    val parameterType = it.parameterTypes[0]

                    if (parameterType.isPrimitive
                        || parameterType is Number
                        || parameterType.simpleName.lowercase() in PRIMITIVE_NAMES
                    ) {
                        // Primitive and boxed setters ignore a null input, leaving the current
                        // value in place.
                        valueSetMap[name] = { obj, value ->
                            currentParseValueForErrors = "Primitive value $name in $c"
                            if (value != null) {
                                // When the setter carries NumberRange, the annotation's from and
                                // to are passed to convertNumberTo along with the value.
                                val numberRangeAnnotation = it.getAnnotation(NumberRange::class.java)
                                if (numberRangeAnnotation != null) {
                                    it.invoke(
                                        obj,
                                        convertNumberTo(
                                            value,
                                            parameterType,
                                            numberRangeAnnotation.from,
                                            numberRangeAnnotation.to
                                        )
                                    )
                                } else {
                                    // Without a range annotation, conversion or invocation
                                    // failures are printed and swallowed, so a bad number leaves
                                    // the property unchanged; on the annotated path they
                                    // propagate.
                                    try {
                                        it.invoke(obj, convertNumberTo(value, parameterType))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else if (String::class.java.isAssignableFrom(parameterType)) {
                        // String setters receive toString() of whatever was given, so the number 5
                        // becomes "5" and null becomes "null".
                        valueSetMap[name] = { obj, value ->
                            currentParseValueForErrors = "String value $name in $c"
                            it.invoke(obj, value.toString())
                        }
                    } else {
                        // Other setters convert through readObject and invoke the setter only when
                        // the result is null or assignable; otherwise the error is logged and the
                        // property keeps its value.
                        valueSetMap[name] = { obj, value ->
                            currentParseValueForErrors =
                                "Value $name in $c of type $parameterType"
                            val v = readObject(value, parameterType)
                            if (v == null || parameterType.isAssignableFrom(v.javaClass)) {
                                it.invoke(obj, v)
                            } else {
                                Log.e("ImglyConfigLoader", "Converted value has type ${v.javaClass.name} but require incopatible type $parameterType")
                            }
                        }

                    }
                } else if (isGetter || name == "writeRaw") {
                    // Getters with arguments cannot be called without input, so they are skipped.
                    if (it.parameterTypes.isNotEmpty()) {
                        return@forEach
                    }
                    val valueType = it.returnType
                    val writeAsString =
                        it.getAnnotation(WriteAsString::class.java) != null
                    // The raw getter is kept for every mapped getter, even ones masked below, and
                    // it feeds both default collection and the default comparison in writeObject.
                    valueRawGetMap[name] = { obj -> it.invoke(obj) }
                    if (writeAsString) {
                        // WriteAsString output is toString() of the value, with null staying null.
                        valueGetMap[name] = { obj -> it.invoke(obj)?.toString() }
                    } else if (valueType.isPrimitive
                        || valueType is Number
                    ) {
                        valueGetMap[name] = { obj -> it.invoke(obj) }
                    } else if (String::class.java.isAssignableFrom(valueType)) {
                        valueGetMap[name] = { obj -> it.invoke(obj) }
                    } else {
                        // Other values are serialized by the reader of their runtime class, so a
                        // subtype writes its own properties.
                        valueGetMap[name] = { obj -> it.invoke(obj)?.let { getReader(it.javaClass).writeObject(it) } }
                    }
                }
            }

            // Names seen only as a getter or only as a setter are dropped from both maps, so only
            // read-write properties take part; getClass, for example, yields a class getter with
            // no setter and is removed here.
            val getDif = valueGetMap.filterKeys { !valueSetMap.containsKey(it) }
            val setDif = valueSetMap.filterKeys { !valueGetMap.containsKey(it) }
            val masked = (getDif + setDif)
            masked.keys.forEach {
                valueGetMap.remove(it)
                valueSetMap.remove(it)
            }

            // Public, non-static, non-final fields fill in names that no accessor pair claimed.
            c.fields?.forEach {
                if (!Modifier.isStatic(it.modifiers)
                    && !Modifier.isFinal(it.modifiers)
                ) {
                    var name = it.name
                    if (!valueSetMap.containsKey(name) && !valueGetMap.containsKey(name)) {
                        valueRawGetMap[name] = { obj -> it.get(obj) }

                        val writeAsString =
                            it.getAnnotation(WriteAsString::class.java) != null

                        val valueType = it.type
                        if (writeAsString) {
                            // WriteAsString takes priority, because each later getter assignment
                            // in this branch first checks writeAsString.
                            valueGetMap[name] = { obj -> it.get(obj)?.toString() }
                        }
                        if (valueType.isPrimitive
                            || valueType is Number
                        ) {
                            // Unlike the setter path, field conversion failures are not caught
                            // here and propagate to the caller.
                            valueSetMap[name] = { obj, value ->
                                currentParseValueForErrors =
                                    "Primitive field value $name in $c"
                                if (value != null) {
                                    val numberRangeAnnotation =
                                        it.getAnnotation(NumberRange::class.java)
                                    if (numberRangeAnnotation != null) {
                                        it.set(
                                            obj,
                                            convertNumberTo(
                                                value,
                                                valueType,
                                                numberRangeAnnotation.from,
                                                numberRangeAnnotation.to
                                            )
                                        )
                                    } else {
                                        it.set(obj, convertNumberTo(value, valueType))
                                    }
                                }
                            }
                            if (!writeAsString) valueGetMap[name] = { obj -> it.get(obj) }
                        } else if (String::class.java.isAssignableFrom(valueType)) {
                            valueSetMap[name] = { obj, value ->
                                currentParseValueForErrors = "String value $name in $c"
                                it.set(obj, value.toString())
                            }
                            if (!writeAsString) valueGetMap[name] = { obj -> it.get(obj) }
                        } else {
                            // Nested field values are stored without the assignability check used
                            // for setters, so a mismatched result fails inside Field.set.
                            valueSetMap[name] = { obj, value ->
                                currentParseValueForErrors =
                                    "Value $name in $c of type $valueType"
                                it.set(obj, readObject(value, valueType))
                            }

                            if (!writeAsString) {
                                valueGetMap[name] =
                                    { obj -> it.get(obj)?.let { getReader(it.javaClass).writeObject(it) } }
                            }


                        }
                    }
                }
            }


            // Abstract classes cannot be instantiated, so they collect no defaults and write every
            // property.
            if (!Modifier.isAbstract(c.modifiers)) {
                valueRawGetMap.forEach {
                    var (name, function) = it

                    // A stored name that still begins with get is stripped once more before it is
                    // matched against annotations and fields.
                    if (name.startsWith("get")) {
                        name = name.substring(3).replaceFirstChar { char -> char.lowercase(Locale.ROOT) }
                    }

                    val allAnnotations = mutableListOf<Annotation>()

                    // Annotations are gathered from every public accessor whose stripped name
                    // matches, with any text after the first $ removed, and from the public field
                    // of the same name.
                    for (method in c.methods) {
                        var nameOfMethod = method.name
                        if (nameOfMethod.startsWith("get") || nameOfMethod.startsWith("set")) {
                            nameOfMethod = nameOfMethod.substring(3).substringBefore("$")
                                .replaceFirstChar { char -> char.lowercase(Locale.ROOT) }
                        }
                        if (name == nameOfMethod) {
                            allAnnotations.addAll(method.annotations)
                        }
                    }

                    c.fields?.firstOrNull { it.name == name }?.let {
                        allAnnotations.addAll(it.annotations)
                    }

                    // Required properties get no default, so writeObject always emits them.
                    val required = (allAnnotations.find {
                        it is Required
                    } != null)

                    if (!required) {
                        // without a default instance no default values can be collected at all
                        val targetInstance = try {
                            // A separate instance is built for each property; the return exits
                            // init itself rather than the loop, because Map.forEach is inline.
                            c.newInstance()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                        try {
                            valueDefaultMap[name] = function(targetInstance)
                        } catch (e: InvocationTargetException) {
                            // Reading a lateinit property before assignment is expected and stays
                            // silent; in either failure case the name gets no default and is
                            // always written.
                            if (e.targetException.javaClass != UninitializedPropertyAccessException::class.java) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }


        /**
         * Tries converters in a fixed order: parse hooks, null, primitive arrays, object arrays,
         * lists (rejected), enums, values that already match, primitive-like classes, then a
         * nested reader.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        private fun readObject(value: Any?, targetClass: Class<*>): Any? {
            // This runs first, so a type with a parse, forValue or parseRaw method receives every
            // input, including null.
            val readByParser = readParsableTypes(value, targetClass)
            when {
                readByParser != null -> {
                    return readByParser
                }
                value == null -> {
                    return null
                }

                // handle native arrays
                targetClass.isArray && targetClass.componentType!!.isPrimitive -> return readPrimaryArray(
                    value, targetClass
                )

                targetClass.isArray -> return readObjectArray(value, targetClass)

                List::class.java.isAssignableFrom(targetClass) -> {
                    throw RuntimeException("List<> type is unsupported, use Array instead. readObject: $value, $targetClass")
                }

                targetClass.isEnum -> {
                    return targetClass.enumConstants.first {
                        it as Enum<*>
                        // Input is normalized before matching, so "soft-light" selects SOFT_LIGHT
                        // and "a/b" selects A_B; when nothing matches, first throws
                        // NoSuchElementException.
                        it.name == value.toString().uppercase()
                            .replace("-", "_")
                            .replace("/", "_")
                    }
                }

                // Values that already have a compatible type, such as a String for a CharSequence
                // target, are returned unchanged.
                targetClass.isAssignableFrom(value.javaClass) -> {
                    return value
                }

                // Boxed types such as Integer or Double reach this branch through their lowercased
                // simple names.
                targetClass.simpleName.lowercase() in PRIMITIVE_NAMES -> {
                    return convertNumberTo(value, targetClass)
                }

                else -> {
                    val objectMapper = getReader(targetClass)
                    // readParsableTypes already tries parseRaw, so this branch is reached only
                    // when that attempt returned null.
                    if (objectMapper.hasParser) {
                        return objectMapper.readRaw(value)
                    } else if (value is Map<*, *>) {
                        return objectMapper.readObjectMap(value as Map<String, Any?>)
                    }
                    // Inputs that are neither parseable nor a map end in a logged error and a null
                    // result.
                    Log.e("ImglyConfigLoader", "$currentParseValueForErrors = $value not convertible to $targetClass, mapper not match.")
                }
            }
            return null
        }

        /**
         * Input must be an ArrayList of Numbers, or Booleans for boolean arrays; fractional values
         * truncate, so [1.7, 2] read as int[] gives [1, 2], and a char element is taken from its
         * numeric code.
         */
        private fun readPrimaryArray(value: Any?, cls: Class<*>): Any {
            val a = value as ArrayList<*>
            val elementType = cls.componentType
                ?: throw RuntimeException("$currentParseValueForErrors try to read Array without componentType $value")
            return when (elementType.name) {
                "int" -> IntArray(a.size) { (a[it] as Number).toInt() }
                "byte" -> ByteArray(a.size) { (a[it] as Number).toByte() }
                "char" -> CharArray(a.size) { (a[it] as Number).toInt().toChar() }
                "long" -> LongArray(a.size) { (a[it] as Number).toLong() }
                "float" -> FloatArray(a.size) { (a[it] as Number).toFloat() }
                "short" -> ShortArray(a.size) { (a[it] as Number).toShort() }
                "double" -> DoubleArray(a.size) { (a[it] as Number).toDouble() }
                "boolean" -> BooleanArray(a.size) { (a[it] as Boolean) }
                else -> {
                    throw RuntimeException("$currentParseValueForErrors can't convert native array of type: $cls from value: $value")
                }
            }
        }

        @Throws(IllegalAccessException::class, InstantiationException::class)
        private fun readObjectArray(value: Any?, cls: Class<*>): Array<Any?> {
            val a = value as ArrayList<*>
            val elementType = cls.componentType
                ?: throw RuntimeException("Configuration try to read Array without componentType $value")
            // The array is created with the real element type so it can be assigned to a typed
            // field or setter; each element goes through readObject, with its index recorded for
            // error messages.
            val array = java.lang.reflect.Array.newInstance(elementType, a.size) as Array<Any?>


            a.forEachIndexed { index, any ->
                currentParseValueForErrors =
                    "A Array Value at index $index in $c of type $cls"
                array[index] = readObject(
                    a[index],
                    elementType
                )

            }
            return array
        }


        /**
         * A method named fromValue that takes a Map and is declared on c itself takes precedence
         * and is called without a receiver; otherwise a no-argument instance is filled key by key
         * through setValue.
         */
        fun readObjectMap(hashMap: Map<String, Any?>): T {
            return try {
                c.getDeclaredMethod("fromValue", Map::class.java).let {
                    it.invoke(null, hashMap) as T
                }
            } catch (e: NoSuchMethodException) {
                try {
                    c.newInstance().apply {
                        hashMap.entries.forEach {
                            setValue(this, it.key, it.value)
                        }
                    }
                } catch (e: Exception) {
                    // Failures while constructing or filling the instance are printed and replaced
                    // by a RuntimeException with no message or cause.
                    e.printStackTrace()
                    throw RuntimeException()
                }
            }
        }

        /**
         * Returns null when no hook exists or the hook itself threw; reflection access and
         * instantiation errors propagate as declared.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun readParsableTypes(value: Any?, type: Class<*>): Any? {
            try {
                // the most specific declaring class wins
                val parseMethod = type.methods
                    .filter { it.name in PARSE_METHODS }
                    .reduceOrNull { found, method ->
                        if (found.declaringClass.isAssignableFrom(method.declaringClass)) method else found
                    }

                if (parseMethod != null) {
                    val parameterType = parseMethod.parameterTypes[0]

                    // The argument is passed unchanged when the parameter accepts the target type
                    // itself or the value as it is (a Map for a Map parameter). Otherwise a String
                    // parameter gets toString(), so null becomes "null", and any other parameter
                    // gets null.
                    return (when {
                        parameterType.isAssignableFrom(type) || parameterType.isInstance(value) -> value
                        String::class.java.isAssignableFrom(parameterType) -> value.toString()
                        else -> null
                    }.let {
                        when {
                            // A static hook's return value is the result; an instance hook runs on
                            // a new instance, and that instance is returned whatever the hook
                            // returns.
                            Modifier.isStatic(parseMethod.modifiers) -> parseMethod.invoke(null, it)

                            else -> type.newInstance().apply { parseMethod.invoke(this, it) }
                        }
                    })
                }
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return null
        }


        /**
         * Builds a new instance and hands the input to its parseRaw setter; a null input returns
         * null without creating anything, and failures are logged at info level.
         */
        fun readRaw(value: Any?): Any? {
            return value?.let {
                try {
                    val targetObject = c.newInstance()
                    valueSetMap["parseRaw"]!!(targetObject, value)
                    targetObject
                } catch (e: Exception) {
                    Log.i("Tag", "${e.message} ${e.stackTrace}")
                }
            }
        }




        /**
         * Unknown keys are logged with the current stack trace instead of failing, so extra
         * entries in input maps are tolerated.
         */
        fun setValue(obj: T, id: String, value: Any?) {
            valueSetMap.get(id)?.invoke(obj, value)
                ?: Log.e("ImglyConfigLoader", "Configuration contains unsupported value $id in $obj: \n${StackTrace.currentStackTrace()}")
        }

        /**
         * Calls the class's writeRaw getter and serializes its result with the reader of the
         * result's runtime class; a null result stays null.
         */
        fun writeRaw(value: T): Any? {
            return value?.let {
                valueRawGetMap["writeRaw"]!!.invoke(it)?.let {
                    getReader(it.javaClass).writeObject(it)
                }
            }
        }

        /**
         * Picks the output form in this order: null, the string form for String or WriteAsString
         * classes, the writeRaw hook, arrays and lists as ArrayLists of serialized elements,
         * primitive-like values, then a property map.
         */
        fun writeObject(obj: Any?): Any? {
            return when {
                obj == null -> null
                String::class.java.isAssignableFrom(c) || c.getAnnotation(WriteAsString::class.java) != null  -> obj.toString()
                hasWriter -> writeRaw(obj as T)
                c.isArray -> {
                    val array = obj as Array<Any?>

                    array.size.let { s ->
                        ArrayList<Any?>(s).also { list ->
                            for (i in 0 until s) {
                                val value = array[i]
                                list.add(if (value != null) getReader(value.javaClass).writeObject(value) else null)
                            }
                        }
                    }
                }
                List::class.java.isAssignableFrom(c) -> {
                    val source = obj as List<Any?>
                    source.size.let { s ->
                        ArrayList<Any?>(s).also { list ->
                            for (i in 0 until s) {
                                val value = source[i]
                                list.add(if (value != null) getReader(value.javaClass).writeObject(value) else null)
                            }
                        }
                    }
                }
                // Boxed values pass through convertNumberTo, so an Integer 5 stays 5 and a Boolean
                // is returned as it is.
                c.simpleName.lowercase() in PRIMITIVE_NAMES -> {
                    convertNumberTo(obj, c)
                }
                c.isPrimitive -> obj
                else -> {
                    (obj as T).let { obj ->
                        linkedMapOf<String, Any?>().apply {
                            // Entries follow the getter map's order in a LinkedHashMap, and a
                            // property whose raw value equals its default under == is left out;
                            // with a default of 1.0, for example, a current 1.0 is skipped while
                            // 0.5 is written.
                            valueGetMap.forEach { (name, value) ->

                                if (valueDefaultMap.containsKey(name)) {
                                    val any = valueRawGetMap[name]?.invoke(obj)

                                    val defaultValue = valueDefaultMap[name]
                                    if (defaultValue == any) {
                                        return@forEach
                                    }
                                }

                                put(name, value(obj))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Selects the conversion by the target's lowercased simple class name, so int and Integer
         * share one case.
         */
        internal fun convertNumberTo(
            value: Any?,
            targetClass: Class<*>,
            min: Double = -Double.MAX_VALUE,
            max: Double = Double.MAX_VALUE
        ): Any? {

            // Boolean targets accept only Boolean input; any other value, null included, fails the
            // cast.
            return when (targetClass.simpleName.lowercase()) {
                "boolean" -> {
                    (value as Boolean)
                }
                else -> when {
                    // Null and the literal string "null" convert to null for every non-boolean
                    // target.
                    value == null || value.toString() == "null" -> null
                    // Number conversions use Kotlin's narrowing, so 3.9 converted to int gives 3
                    // and 300 converted to byte wraps to 44.
                    value is Number -> {
                        when (targetClass.simpleName.lowercase()) {
                            "int", "integer" -> value.toInt()
                            "long" -> value.toLong()
                            "short" -> value.toShort()
                            "float" -> value.toFloat()
                            "double" -> value.toDouble()
                            "byte" -> value.toByte()
                            "char" -> value.toInt().toChar()
                            else -> {
                                throw IllegalArgumentException("$currentParseValueForErrors has a not supported Type ${targetClass.simpleName.lowercase()}")
                            }
                        }
                    }
                    else -> {
                        // Strings and other non-numbers are rejected rather than parsed, so "5"
                        // fails; a Boolean input gets its own message.
                        if (value is Boolean) {
                            throw IllegalArgumentException("Boolean given, but Number required")
                        }
                        throw IllegalArgumentException("$currentParseValueForErrors is not a NumberType it's $value")
                    }
                }

            }


        }

        companion object {

            /**
             * an array of valid methods to setValue an object to an other
             */
            val PARSE_METHODS = arrayOf("parse", "forValue", "parseRaw")

            /**
             * Holds the lowercased simple names of primitives and their boxed classes; comparing
             * simpleName.lowercase() against this list detects values that convertNumberTo
             * handles.
             */
            val PRIMITIVE_NAMES =
                arrayListOf(
                    "boolean",
                    "byte",
                    "short",
                    "long",
                    "char",
                    "int",
                    "integer",
                    "double",
                    "float"
                )
        }


    }


    /**
     * Builds a PESDKFile from a parsed map, using a fromValue method declared on PESDKFile if
     * there is one, and its setters and fields otherwise.
     */
    fun readFrom(map: Map<String, Any?>): PESDKFile =
        getReader(PESDKFile::class.java).readObjectMap(map)

    class ObjectMapper {
        // Each call constructs a new reader, which runs the full reflective scan.
        fun <T> reader(c: Class<T>): ObjectReader<T> {
            return ObjectReader(c)
        }
    }
}
