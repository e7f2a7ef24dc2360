/*
 * Reads and writes a set of metamodel registries as XML using the StAX streaming API. Writing
 * walks each registry and emits a root element that holds one registry element per registry, each
 * with a list of package elements and a list of util elements. Reading streams through a document
 * and rebuilds the same structure, attaching each package or util to the registry element seen
 * most recently. Loading from the classpath resolves the resource through the context class loader
 * and then runs the same parse. Both directions close their streams in finally blocks, so the
 * caller hands over ownership of the stream.
 */
package com.valmeto.modelutil.common.metamodel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public final class RegistryContainer {
	
	/**
	 * Writer and parser share these element and attribute names, so renaming one changes both the
	 * output format and what can be read back.
	 */
	public static final String XML_NODE_MM_REGISTRY = "metaModelsRegistry";
	public static final String XML_NODE_MM_REGISTRY_ATTR_VERSION = "version";
	public static final String XML_NODE_MM_REGISTRY_ATTR_NAME = "name";
	
	public static final String XML_NODE_MODEL_IPACKAGES = "modelIPackages";
	public static final String XML_NODE_MODEL_UTILS = "modelUtils";
	
	public static final String XML_NODE_MODEL_IPACKAGE = "modelIPackage";
	public static final String XML_NODE_MODEL_IPACKAGE_ATTR_NAME = "name";
	public static final String XML_NODE_MODEL_IPACKAGE_ATTR_DEPENDENCIES = "includeDependencies";
	
	public static final String XML_NODE_MODEL_UTIL = "modelUtil";
	public static final String XML_NODE_MODEL_UTIL_ATTR_NAME = "name";
	public static final String XML_NODE_MODEL_UTIL_ATTR_METHOD_NAME = "methodName";
	
	
	/**
	 * Root element written around all registries; the parser does not look for it and reacts only
	 * to registry, package and util start tags.
	 */
	private static final String XML_REGISTRY_CONTAINER = "RegistryContainer";
    /**
     * The constructor always replaces this initial set, and the getter returns the live set, which
     * the parser adds to directly.
     */
    private Set<MetaModelsRegistry> registries = new HashSet<MetaModelsRegistry>();
    private static final Logger LOGGER = Logger.getLogger(RegistryContainer.class.getName());
    public Set<MetaModelsRegistry> getRegistries() {
        return registries;
    }

    public void setRegistries(Set<MetaModelsRegistry> registries) {
        this.registries = registries;
    }

    public RegistryContainer(Set<MetaModelsRegistry> registries) {
        this.registries = registries;
    }
    
    /**
	 * Serialize the given metamodel registries into the given XML file.
	 * 
	 * @param rc
	 *            : the metamodel registries.
	 * @param file
	 *            : the given file.
	 * @throws Exception
	 */
	public static void serializeRegistryContainer(RegistryContainer rc,
			File file) throws Exception {
		// Both start as null so the finally block can tell which of them was created before a
		// failure.
		OutputStream out = null;
		XMLStreamWriter writer = null;
		try {
			out = new FileOutputStream(file);
			XMLOutputFactory factory = XMLOutputFactory.newInstance();
			writer = factory.createXMLStreamWriter(out);
			writeRegistryContainerHelper(rc, writer);
		} finally {
			// The nested try/finally closes the file stream even if flushing or closing the writer
			// throws; flushing first pushes any buffered events to the file.
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
	}

	/**
	 * Create a RegistryContainer from the given model utilities XML
	 * resource.
	 * 
	 * @param resourceName
	 *            the resource name of the input stream.
	 * @return the RegistryContainer created.
	 * @throws Exception
	 */
	public static RegistryContainer createRegistryContainer(
			String resourceName) throws Exception {
		// The stream goes straight to deserialization, which also closes it.
		return deserializeRegistryContainer(getResourceAsStream(resourceName));
	}
	
	/**
	 * Populate a RegistryContainer with data from the given input stream.
	 * 
	 * @param inStream
	 *            the input stream
	 * @return the RegistryContainer created.
	 * @throws Exception
	 */
	public static RegistryContainer deserializeRegistryContainer(
			InputStream inStream) throws Exception {
		XMLStreamReader xmlReader = null;
		RegistryContainer rc = null;

		try {

			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entity support is switched off on the factory before the reader is created,
			// so readers built from it do not resolve external entities.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xmlReader = factory.createXMLStreamReader(inStream);
			rc = parseMetaModelRegistryContainer(xmlReader);

		} finally {
			// Close failures are only logged, so an already parsed container is still returned; an
			// exception thrown by the parse itself still propagates.
			try {
				if (xmlReader != null) {
					xmlReader.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (Exception e) {
				// This can be possible, the only issue is that resources will
				// not released but i dont think we can do much about it.
				LOGGER.severe(e.getMessage());
			}
		}

		return rc;
	}
	
	 private static void writeRegistryContainerHelper(RegistryContainer rc,
				XMLStreamWriter writer) throws XMLStreamException {
			
			
			
			writer.writeStartElement(XML_REGISTRY_CONTAINER);
			for (MetaModelsRegistry registry : rc.getRegistries()) {
				writer.writeStartElement(XML_NODE_MM_REGISTRY);
				// Name and version are written only when set; on reading, a missing attribute
				// comes back as null, so a null value survives the round trip.
				if(registry.getName()!=null)writer.writeAttribute(XML_NODE_MM_REGISTRY_ATTR_NAME,registry.getName());
				if(registry.getVersion()!=null)writer.writeAttribute(XML_NODE_MM_REGISTRY_ATTR_VERSION,registry.getVersion());
				writer.writeStartElement(XML_NODE_MODEL_IPACKAGES);
				for(ModelIPackage iPackage : registry.getModelIPacakges()){
					writer.writeStartElement(XML_NODE_MODEL_IPACKAGE);
					writer.writeAttribute(XML_NODE_MODEL_IPACKAGE_ATTR_NAME, iPackage.getName());
					// Written as "true" or "false" and read back with Boolean.parseBoolean, which
					// turns any other text, or a missing attribute, into false.
					writer.writeAttribute(XML_NODE_MODEL_IPACKAGE_ATTR_DEPENDENCIES, String.valueOf(iPackage.includeDependencies()));
					writer.writeEndElement();
				}
				writer.writeEndElement();
				writer.writeStartElement(XML_NODE_MODEL_UTILS);
				for(ModelUtil util : registry.getModelUtils()){
					writer.writeStartElement(XML_NODE_MODEL_UTIL);
					writer.writeAttribute(XML_NODE_MODEL_UTIL_ATTR_NAME, util.getName());
					// methodName is optional here and on reading, where it stays null when absent.
					if(util.getMethodName()!=null)writer.writeAttribute(XML_NODE_MODEL_UTIL_ATTR_METHOD_NAME, util.getMethodName());
					writer.writeEndElement();
				}
				writer.writeEndElement();
				writer.writeEndElement();
			}
			writer.writeEndElement();
	    }
	 
	 private static RegistryContainer parseMetaModelRegistryContainer(
				XMLStreamReader xmlReader) throws Exception {
			// Starts with an empty HashSet, so a document with no registry elements yields a
			// container holding zero registries.
			RegistryContainer rc = new RegistryContainer(new HashSet<MetaModelsRegistry>());
			MetaModelsRegistry currentRegistry = null;
			String modelUtilName = null;

			// Only START_ELEMENT events are examined, so nesting is inferred from order rather
			// than from end tags. For example, registry A, util u1, registry B, util u2 places u1
			// in A and u2 in B.
			int event = xmlReader.next();
			while (event != XMLStreamConstants.END_DOCUMENT) {
				if (event == XMLStreamConstants.START_ELEMENT)

				{
					String currElement = xmlReader.getLocalName();
					if (currElement.equals(XML_NODE_MODEL_UTIL)) {
						ModelUtil modelUtil = new ModelUtil();
						modelUtilName = xmlReader.getAttributeValue(null,
								XML_NODE_MODEL_UTIL_ATTR_NAME);

						// A util or package without a non-empty name aborts the whole parse with
						// an exception, and no partial container is returned.
						if (modelUtilName == null || modelUtilName.isEmpty()) {

							throw new Exception("Empty modelUtil Name .");

						} else {
							modelUtil.setName(modelUtilName);
							modelUtil.setMethodName(xmlReader
									.getAttributeValue(null,
											XML_NODE_MODEL_UTIL_ATTR_METHOD_NAME));
							currentRegistry.getModelUtils().add(modelUtil);
						}
						
					} else if (currElement.equals(XML_NODE_MODEL_IPACKAGE)) {
						ModelIPackage modelIPackage = new ModelIPackage();
						String name = xmlReader.getAttributeValue(null,
								XML_NODE_MODEL_IPACKAGE_ATTR_NAME);
						if (name == null || name.isEmpty()) {
							throw new Exception(
									"Empty IPackage name not allowed.");
						} else {
							modelIPackage.setName(name);
							String includeDependencies = xmlReader
									.getAttributeValue(
											null,
											XML_NODE_MODEL_IPACKAGE_ATTR_DEPENDENCIES);
							modelIPackage.setIncludeDependencies(Boolean
									.parseBoolean(includeDependencies));
							currentRegistry.getModelIPacakges().add(modelIPackage);
						}
					} else if(currElement.equals(XML_NODE_MM_REGISTRY)){
						currentRegistry = new MetaModelsRegistry();
						String version = xmlReader.getAttributeValue(
								null, XML_NODE_MM_REGISTRY_ATTR_VERSION);
						currentRegistry.setVersion(version);
						String name=xmlReader.getAttributeValue(null, XML_NODE_MM_REGISTRY_ATTR_NAME);
						currentRegistry.setName(name);
						// Each registry gets fresh lists so the package and util branches above
						// have a list to append to.
						currentRegistry.setModelIPacakges(new ArrayList<ModelIPackage>());
						currentRegistry.setModelUtils(new ArrayList<ModelUtil>());
						// The registry joins the set as soon as its start tag is read; its lists
						// fill in as later elements arrive.
						rc.getRegistries().add(currentRegistry);	
					}
				}
				event = xmlReader.next();

			}

			return rc;
		}
	 
	 /**
	  * resourceName is a class-loader resource path resolved by the current thread's context class
	  * loader; getResourceAsStream returns null when the resource is not found.
	  */
	 private static InputStream getResourceAsStream(String resourceName) {
			return Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(resourceName);
		}

}
